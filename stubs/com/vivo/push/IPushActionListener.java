// Stand-in for vivo push (com.vivo.push.IPushActionListener): result of a push switch request.
package com.vivo.push;

public interface IPushActionListener {
    /** @param state 0 on success */
    void onStateChanged(int state);
}
