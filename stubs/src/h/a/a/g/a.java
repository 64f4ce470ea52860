/*
 * Stand-in for the request library's observer: d(result) then onComplete(), or onError(e).
 */
package h.a.a.g;

public interface a<T> {
    void d(T result);

    void onError(Throwable e);

    void onComplete();
}
