/*
 * Shows one phrase picked at random from a fixed list, together with a banner ad, and lets the
 * user copy the phrase or close the screen. initData picks the phrase and starts the banner
 * through the inherited loadBanner. ButterKnife routes the close and copy buttons to onClick.
 */
package cat.translate.office.activty;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cat.translate.office.ad.BannerActivity;

import java.util.Random;

import pipi.ioihiodq.miao.R;

public class RecordResultActivity extends BannerActivity {

    /**
     * There are 40 entries; nextInt(phrases.length) picks an index from 0 to 39 with equal chance.
     */
    private static String[] phrases = {"小样","别歪头了","来吧","有同伴","玩一玩","生气","打呼噜","饿了","可爱","奔溃",
    "出去玩","你懂的","咆哮","抢食物","吓唬老鼠","醉了","装可爱","找队友","找东西","长鸣","慵懒","异想天开",
    "小心翼翼","小小世界","小怒一下","小可怜","无精打采","顽皮","绅士","上厕所","伤心","求搭讪","抗议",
    "咕噜咕噜","换主人","不要靠近","本性","保卫地盘","好奇","撒娇"};

    @BindView(R.id.result)
    TextView result;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.record_result;
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses a null label and copies whatever the result view currently shows.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected void initData() {
        Random random = new Random();
        int index = random.nextInt(phrases.length);
        String speak = phrases[index];
        result.setText(speak);
        // 加载横幅广告
        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }


    @OnClick({R.id.close, R.id.copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.copy:
                copyToClipboard(result.getText().toString());
                // The result view is passed to showTip along with the confirmation text.
                showTip(result, "复制成功");
                break;
        }
    }
}
