// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a popup is a View. show() lays it over the
// activity's content (android.R.id.content) with a dim background, inflates getImplLayoutId() into the
// container its subclass provides, calls onCreate() once and onShow() after the enter animation;
// dismiss() animates out, removes it and calls onDismiss(). Outside taps and Back dismiss it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private static final int DISMISS = 0;
    private static final int SHOWING = 1;
    private static final int SHOW = 2;
    private static final int DISMISSING = 3;
    protected static final long ANIMATION_DURATION = 250;
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private int status = DISMISS;
    private boolean created = false;
    private FrameLayout container;

    public BasePopupView(Context context) {
        super(context);
        // The dim colour is fixed here, while the library lets the background shadow be set or
        // turned off through its options.
        setBackgroundColor(SHADOW_COLOR);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Layout params of the container that holds the impl layout inside the full-size popup. */
    protected abstract FrameLayout.LayoutParams getContainerLayoutParams();

    /** Where the popup itself sits inside the activity content; full size by default. */
    protected FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup root) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Called once, the first time the popup is shown, after its layout is inflated. */
    protected void onCreate() {
    }

    /** Called when the enter animation has finished. */
    protected void onShow() {
    }

    /** Called after the popup has been removed. */
    protected void onDismiss() {
    }

    protected abstract void animateIn(View content);

    protected abstract void animateOut(View content, Runnable end);

    public boolean isShow() {
        return status != DISMISS;
    }

    public boolean isDismiss() {
        return status == DISMISS;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || status != DISMISS) {
            return this;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return this;
        }
        if (container == null) {
            container = new FrameLayout(getContext());
            container.setClickable(true);
            if (getImplLayoutId() != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
                container.addView(impl);
            }
            addView(container, getContainerLayoutParams());
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        status = SHOWING;
        root.addView(this, getPopupLayoutParams(root));
        if (!created) {
            created = true;
            onCreate();
        }
        requestFocus();
        setAlpha(0f);
        // The whole view fades, content included, unlike the library, which animates the dim
        // background apart from the content.
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        animateIn(container);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (status != SHOWING) {
                    return;
                }
                status = SHOW;
                onShow();
                if (popupInfo.autoOpenSoftInput) {
                    openSoftInput();
                }
            }
        }, ANIMATION_DURATION);
        return this;
    }

    public void dismiss() {
        if (status == DISMISS || status == DISMISSING) {
            return;
        }
        status = DISMISSING;
        hideSoftInput();
        animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        animateOut(container, new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                status = DISMISS;
                onDismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && status != DISMISS) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Runs action just before the view's next frame is drawn (its size is known by then). */
    protected static void beforeNextDraw(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    private void openSoftInput() {
        EditText editText = findEditText(container);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
