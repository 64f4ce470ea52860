/*
 * Binds RecordResultActivity's result text and banner container. It also sends clicks on the close
 * and copy views to onClick through ButterKnife's DebouncingOnClickListener, which drops a repeat
 * click arriving before the previous one has been handled. The click views are kept in fields so
 * that unbind can detach their listeners.
 */
package cat.translate.office.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pipi.ioihiodq.miao.R;

public class RecordResultActivity_ViewBinding implements Unbinder {
  private RecordResultActivity target;

  private View closeView;

  private View copyView;

  public RecordResultActivity_ViewBinding(final RecordResultActivity target, View source) {
    this.target = target;

    View view;
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // The description names the target method and is used in the error thrown if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;
    target.bannerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    closeView.setOnClickListener(null);
    closeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
