// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth), which no public registry serves.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
