/*
 * Builds a toolbar from XML attributes, with a centered title and optional views on the left and
 * right. Each side gets either a text view, which can also show the side's icon, or an icon-only
 * image button. The constructor reads the attributes first and then works out the 48dp height and
 * 16dp padding, because the setup steps for the left side, title and right side read those fields.
 * A left click goes through defaultClickListener: it calls the listener given to
 * setLeftViewListener, or else pops the fragment back stack or finishes the host activity. A right
 * click goes straight to the stored right listener, and the setters either change an existing view
 * or rebuild a side that has no view.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelor.iparty.R;

/**
 * 自定义ToolBar
 * 只需要放入xml中，使用
 * <com.selnelor.iparty.widget.TitleToolBar
 * android:id="@+id/toolbar"
 * android:layout_width="match_parent"
 * android:layout_height="48dp"/>
 * 致命的是，因为没有Actionbar的Activity生命周期函数。所以需要自行添加左按钮、右按钮事件
 */
public class TitleToolBar extends Toolbar {

    /**
     * Always created by the constructor, so setTitle can use it without a null check.
     */
    private TextView titleView;
    /**
     * setupLeftViews creates at most one of leftTextView and leftIconButton, and setupRightViews
     * does the same for the right pair: text takes priority and carries the icon, and the button
     * is made only for an icon with no text; a side with nothing to show keeps both null.
     */
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageButton leftIconButton;
    private ImageButton rightIconButton;
    /**
     * Read on each click, so it can be set after construction; when non-null it replaces the
     * default back action.
     */
    private View.OnClickListener leftViewListener;
    /**
     * Stays null until setRightViewListener is called, so right views built before then have no
     * click action.
     */
    private View.OnClickListener rightViewListener;

    private CharSequence titleText;
    /**
     * Pixel size, 20sp by default.
     */
    private int titleSize;
    private int titleColor;

    /**
     * createTextView uses this color and the size below for both the left and right text views;
     * they default to white and 16sp.
     */
    private int leftTextColor;
    private int leftTextSize;
    // 1: 弹出Fragment回退栈，其他: finish Activity
    private int leftActionType;

    /**
     * Zero means no icon; the left side defaults to the back icon and the right side to none.
     */
    private int leftIconRes;
    private int rightIconRes;
    private CharSequence leftText;
    private CharSequence rightText;

    /**
     * Both are pixels, set in the constructor before any view is built; at density 2, textPadding
     * is 32px and toolbarHeight is 96px.
     */
    private int textPadding;
    private int toolbarHeight;

    public TitleToolBar(Context context) {
        this(context, null);
    }

    public TitleToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);//toolbar水平最小padding置为0
        // A default color is applied only when neither the XML nor a style set a background.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimaryDark);
        }
        // Must run before the setup calls, which read the fields it fills.
        loadAttributes(context, attrs);

        // The cast truncates, e.g. 48dp at density 1.5 gives 72px, and 16dp at 2.625 gives 42px.
        toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setMinimumHeight(toolbarHeight);
        // Children are added left, title, right; each one's layout gravity, not the order, places
        // it.
        setupLeftViews();
        setupTitleView();
        setupRightViews();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // With null attrs from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleToolBar);
        titleText = array.getText(R.styleable.TitleToolBar_titleText);
        titleColor = array.getColor(R.styleable.TitleToolBar_titleColor, Color.WHITE);
        // The default converts 20sp to pixels, e.g. 60px at a scaled density of 3.
        titleSize = array.getDimensionPixelSize(R.styleable.TitleToolBar_titleSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                        getResources().getDisplayMetrics()));

        leftTextColor = array.getColor(R.styleable.TitleToolBar_sideTextColor, Color.WHITE);
        leftTextSize = array.getDimensionPixelSize(R.styleable.TitleToolBar_sideTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                        getResources().getDisplayMetrics()));

        leftIconRes = array.getResourceId(R.styleable.TitleToolBar_leftIcon, R.drawable.ic_back);
        rightIconRes = array.getResourceId(R.styleable.TitleToolBar_rightIcon, 0);
        leftText = array.getText(R.styleable.TitleToolBar_leftText);
        rightText = array.getText(R.styleable.TitleToolBar_rightText);
        // Defaults to 0, so the left button finishes the activity unless the attribute is 1.
        leftActionType = array.getInt(R.styleable.TitleToolBar_leftActionType, 0);
        // The array must not be read after it is recycled.
        array.recycle();
    }

    private void setupLeftViews() {
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        // Null or empty text creates no text view.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView = createTextView();
            leftTextView.setText(leftText);
            leftTextView.setOnClickListener(defaultClickListener);
            addView(leftTextView, layoutParams);
        }
        // This test matches the one above, so leftTextView is non-null in this branch.
        if (leftIconRes != 0 && !TextUtils.isEmpty(leftText)) {
            // 4dp, e.g. 6px at density 1.5.
            leftTextView.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 4));
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
        } else if (leftIconRes != 0) {
            // A square tap target the width of the toolbar height and its full height, e.g. 72px
            // wide at density 1.5.
            Toolbar.LayoutParams iconParams = new Toolbar.LayoutParams(toolbarHeight, Toolbar.LayoutParams.MATCH_PARENT);
            iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            leftIconButton = new ImageButton(getContext());
            // Scales the image down only when it is larger than the button and keeps its aspect
            // ratio.
            leftIconButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Replaces the default button background so that only the icon shows.
            leftIconButton.setBackgroundColor(Color.TRANSPARENT);
            leftIconButton.setImageResource(leftIconRes);
            leftIconButton.setOnClickListener(defaultClickListener);
            addView(leftIconButton, iconParams);
        }
    }

    private void setupRightViews() {
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // The right views get the listener last given to setRightViewListener, if any.
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView = createTextView();
            rightTextView.setText(rightText);
            rightTextView.setOnClickListener(rightViewListener);
            addView(rightTextView, layoutParams);
        }
        if (rightIconRes != 0 && !TextUtils.isEmpty(rightText)) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(rightIconRes, 0, 0, 0);
            // 4dp between the icon and the text, as on the left.
            rightTextView.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 4));
        } else if (rightIconRes != 0) {
            Toolbar.LayoutParams iconParams = new Toolbar.LayoutParams(toolbarHeight, Toolbar.LayoutParams.MATCH_PARENT);
            iconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightIconButton = new ImageButton(getContext());
            rightIconButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            rightIconButton.setBackgroundColor(Color.TRANSPARENT);
            rightIconButton.setImageResource(rightIconRes);
            rightIconButton.setOnClickListener(rightViewListener);
            addView(rightIconButton, iconParams);
        }
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        // The sizes are already pixels, so the pixel unit stops them from being scaled a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        textView.setTextColor(leftTextColor);
        // 16dp on the sides and a third of that vertically, using integer division, e.g. 32px
        // becomes 10px.
        textView.setPadding(textPadding, textPadding / 3, textPadding, textPadding / 3);
        return textView;
    }

    /**
     * 设置左边标题和返回箭头的隐藏和显示
     *
     * @param visibility
     */
    public void setLeftViewVisibility(int visibility) {
        // Either view may be absent, depending on what the left side was built with.
        if (leftTextView != null) {
            leftTextView.setVisibility(visibility);
        }
        if (leftIconButton != null) {
            leftIconButton.setVisibility(visibility);
        }
    }

    /**
     * 设置右边Icon按钮的隐藏和显示
     *
     * @param visibility
     */
    public void setRightIconVisibility(int visibility) {
        // Only the icon-only button is affected; an icon drawn inside rightTextView stays visible.
        if (rightIconButton != null) {
            rightIconButton.setVisibility(visibility);
        }
    }

    private void setupTitleView() {
        titleView = new TextView(getContext());
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(titleColor);
        titleView.setText(titleText);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        // Center gravity lets Toolbar center the title across its full width instead of placing it
        // after the left views.
        layoutParams.gravity = Gravity.CENTER;
        addView(titleView, layoutParams);
    }

    public void setTitle(String title) {
        // This overloads Toolbar's setTitle(CharSequence) rather than overriding it, so only a
        // String argument reaches titleView.
        titleView.setText(title);
    }

    public void setLeftTitle(String title) {
        leftText = title;
        // With no text view yet, an icon-only button is removed and the left side is rebuilt from
        // the new text, so the icon moves into the text view.
        if (leftTextView == null) {
            if (leftIconButton != null) {
                removeView(leftIconButton);
            }
            setupLeftViews();
        }
        // An empty title builds no text view.
        if (leftTextView != null) {
            leftTextView.setText(title);
        }
    }

    public void setLeftIcon(int res) {
        // The call has no effect unless the left side is an icon-only button; leftIconRes then
        // stays unchanged.
        if (leftIconButton != null) {
            leftIconRes = res;
            leftIconButton.setImageResource(res);
        }
    }

    public void setRightIcon(int res) {
        if (rightIconButton != null) {
            // The resource is stored so that a later rebuild of the right side keeps it.
            rightIconRes = res;
            rightIconButton.setImageResource(res);
        } else if (rightTextView != null) {
            // With right text, the icon is drawn inside the text view.
            rightIconRes = res;
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            rightTextView.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 4));
        } else {
            // With no right view, the resource is stored and the right side is rebuilt from
            // rightText and rightIconRes.
            rightIconRes = res;
            setupRightViews();
        }
    }

    public void setRightTitle(String title) {
        if (rightTextView != null) {
            rightTextView.setText(title);
        } else {
            // As on the left, an icon-only button is replaced by the text view, which draws the
            // icon.
            rightText = title;
            if (rightIconButton != null) {
                removeView(rightIconButton);
                rightIconButton = null;
            }
            setupRightViews();
        }
    }

    public void setLeftViewListener(OnClickListener leftViewListener) {
        this.leftViewListener = leftViewListener;
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param rightViewListener
     */
    public void setRightViewListener(OnClickListener rightViewListener) {
        // A null argument is ignored: the stored listener and the views' listeners stay as they
        // were.
        if (rightViewListener != null) {
            this.rightViewListener = rightViewListener;
            if (rightTextView != null) {
                rightTextView.setOnClickListener(rightViewListener);
            }
            if (rightIconButton != null) {
                rightIconButton.setOnClickListener(rightViewListener);
            }
        }
    }

    //默认的左按钮事件，finish Activity或弹出Fragment回退栈
    OnClickListener defaultClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A custom listener takes full control, and no default back action runs.
            if (leftViewListener != null) {
                leftViewListener.onClick(v);
            } else {
                try {
                    // The parent's context, unwrapped down to its FragmentActivity. Otherwise the
                    // cast fails, the trace is printed and the click does nothing.
                    Context context = ((View) getParent()).getContext();
                    // The loop stops at the first FragmentActivity or at a context that is not a
                    // ContextWrapper; e.g. a ContextThemeWrapper around the activity unwraps in
                    // one step.
                    while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    FragmentActivity activity = (FragmentActivity) context;
                    // Only the value 1 pops the support fragment back stack; every other value,
                    // including the default 0, finishes the activity.
                    if (leftActionType == 1) {
                        activity.getSupportFragmentManager().popBackStack();
                    } else {
                        activity.finish();
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
