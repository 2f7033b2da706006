/*
 * Replacement for the FancyShowCaseView library, written from this project's callers: one
 * tutorial step. It covers its activity (added to the window's decor view) with a dark,
 * see-through layer, shows its title, and outlines its focus: a view (its on-screen rect as it is
 * laid out when drawn), a rect or a circle given in screen pixels, or nothing. Without a given
 * title gravity the title is centred, or, when there is a focus, put in the half of the screen
 * the focus leaves free. A click anywhere on it dismisses it.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.toptas.fancyshowcase.listener.DismissListener;

public class FancyShowCaseView extends FrameLayout {

    private static final int OVERLAY_COLOR = 0xCC000000;

    private final Activity activity;
    private final View focusView;
    /** Focus given by position, in screen pixels; null when there is none. */
    private final RectF focusPosition;
    private final FocusShape focusShape;
    private final DismissListener dismissListener;
    private final TextView titleView;
    /** False when the caller gave no title gravity: the title then keeps clear of the focus. */
    private final boolean titleGravityGiven;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private final int[] location = new int[2];
    private Runnable onDismissed;
    private boolean showing = false;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusPosition = builder.focusPosition;
        focusShape = builder.focusShape;
        dismissListener = builder.dismissListener;

        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(dp(3));

        titleGravityGiven = builder.titleGravityGiven;
        titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(builder.titleSizeUnit, builder.titleSize);
        titleView.setTypeface(null, builder.titleStyle);
        titleView.setGravity(fullGravity(builder.titleGravity));
        int padding = (int) dp(24);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts this step over its activity. onDismissed runs after it is dismissed.
     */
    void show(Runnable onDismissed) {
        if (showing) {
            return;
        }
        this.onDismissed = onDismissed;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added at once with no enter animation, whereas the library animates a showcase in and
        // out by default.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        if (onDismissed != null) {
            Runnable next = onDismissed;
            onDismissed = null;
            next.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay covers the focus too, and only an outline marks it; the library instead cuts
        // the focus out of the overlay as a clear hole.
        canvas.drawColor(OVERLAY_COLOR);
        if (!computeFocusRect()) {
            return;
        }
        if (!titleGravityGiven) {
            // the title goes to the half of the screen the focus leaves free
            int gravity = focusRect.centerY() > getHeight() / 2f ? Gravity.TOP : Gravity.BOTTOM;
            gravity |= Gravity.CENTER_HORIZONTAL;
            if (titleView.getGravity() != gravity) {
                titleView.setGravity(gravity);
            }
        }
        if (focusShape == FocusShape.CIRCLE) {
            float radius = Math.max(focusRect.width(), focusRect.height()) / 2f;
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), radius, outlinePaint);
        } else {
            float corner = dp(12);
            canvas.drawRoundRect(focusRect, corner, corner, outlinePaint);
        }
    }

    /**
     * Puts the focus, in this view's coordinates, into focusRect. False when there is no focus.
     */
    private boolean computeFocusRect() {
        if (focusView != null) {
            if (!focusView.isAttachedToWindow() || focusView.getWidth() == 0 || focusView.getHeight() == 0) {
                return false;
            }
            focusView.getLocationOnScreen(location);
            focusRect.set(location[0], location[1],
                    location[0] + focusView.getWidth(), location[1] + focusView.getHeight());
            if (focusShape == FocusShape.CIRCLE) {
                // a circle round the whole view, not one inside it
                float radius = (float) Math.hypot(focusRect.width(), focusRect.height()) / 2f;
                float cx = focusRect.centerX();
                float cy = focusRect.centerY();
                focusRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            }
        } else if (focusPosition != null) {
            focusRect.set(focusPosition);
        } else {
            return false;
        }
        getLocationOnScreen(location);
        focusRect.offset(-location[0], -location[1]);
        return true;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Adds a centred part for any axis the given gravity leaves open. */
    private static int fullGravity(int gravity) {
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        return gravity;
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private float titleSize = 20;
        private int titleSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        private int titleStyle = Typeface.NORMAL;
        private int titleGravity = Gravity.CENTER;
        private boolean titleGravityGiven = false;
        private View focusView;
        private RectF focusPosition;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** unit is a TypedValue.COMPLEX_UNIT_* constant. */
        public Builder titleSize(int titleSize, int unit) {
            this.titleSize = titleSize;
            this.titleSizeUnit = unit;
            return this;
        }

        /** typefaceStyle is a Typeface style such as Typeface.NORMAL; gravity places the title. */
        public Builder titleStyle(int typefaceStyle, int titleGravity) {
            this.titleStyle = typefaceStyle;
            this.titleGravity = titleGravity;
            this.titleGravityGiven = true;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            this.titleGravityGiven = true;
            return this;
        }

        /** The view to outline; null means no focus. */
        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        /** A rect centred on (x, y), w by h, in screen pixels. */
        public Builder focusRectAtPosition(int x, int y, int width, int height) {
            this.focusPosition = new RectF(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f);
            return this;
        }

        /** A circle centred on (x, y), in screen pixels. Also sets the shape to CIRCLE. */
        public Builder focusCircleAtPosition(int x, int y, int radius) {
            this.focusPosition = new RectF(x - radius, y - radius, x + radius, y + radius);
            this.focusShape = FocusShape.CIRCLE;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            this.focusShape = focusShape;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
