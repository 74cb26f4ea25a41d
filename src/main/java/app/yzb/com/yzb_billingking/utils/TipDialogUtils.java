/*
 * Builds and shows a tip dialog with NiceDialog. The setters fill fields and return this so they
 * can be chained, and show() reads those fields as the layout is converted. Choice buttons win
 * over the bottom button, and with both off no button is shown. A listener given for a button
 * takes over closing the dialog. Without one, the button just dismisses it.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

/**
 * A tip dialog: a title, a text, and either two choice buttons (left, right) or one bottom
 * button (setShowChoiceBtn(false).setShowBottom(true)).
 * TipDialogUtils.init(ctx, fm).setTitle(..).setContest(..)...show(mustAnswer).
 */
public class TipDialogUtils {
    private final FragmentManager fragmentManager;
    private String title = "";
    private boolean showTitle = true;
    private String contest = "";
    private String leftContest = "取消";
    private String rightContest = "确定";
    private String bottomtest = "确定";
    private boolean showChoiceBtn = true;
    private boolean showBottom = false;
    /**
     * 0 keeps the layout's background; any other value is used as a drawable resource id.
     */
    private int leftBk, rightBk;
    /**
     * Boxed so that null can mean "keep the layout's text colour", leaving every int free as a
     * colour.
     */
    private Integer leftTextColor, rightTextColor, bottomTextColor;
    /**
     * Both listeners are read when a button is tapped, not when show() runs.
     */
    private tipDialogListen tipDialogListen;
    private bottomCheckListen bottomListen;

    /**
     * Left and right taps of the two-button mode; the dialog is passed so the handler decides
     * whether to dismiss it.
     */
    public interface tipDialogListen {
        void btnLeft(BaseNiceDialog dialog);

        void btnRight(BaseNiceDialog dialog);
    }

    /**
     * Tap on the single bottom button; here too the handler must dismiss the dialog itself.
     */
    public interface bottomCheckListen {
        void bottomListen(BaseNiceDialog dialog);
    }

    private TipDialogUtils(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The context is taken but not stored; only the fragment manager is needed to show the dialog.
     */
    public static TipDialogUtils init(Context context, FragmentManager fragmentManager) {
        return new TipDialogUtils(context, fragmentManager);
    }

    /**
     * With showTitle false the title view is hidden (GONE), whatever the text.
     */
    public TipDialogUtils setTitle(String title, boolean showTitle) {
        this.title = title;
        this.showTitle = showTitle;
        return this;
    }

    public TipDialogUtils setContest(String contest) {
        this.contest = contest;
        return this;
    }

    public TipDialogUtils setLeftContest(String leftContest) {
        this.leftContest = leftContest;
        return this;
    }

    public TipDialogUtils setRightContest(String rightContest) {
        this.rightContest = rightContest;
        return this;
    }

    public TipDialogUtils setBottomtest(String bottomtest) {
        this.bottomtest = bottomtest;
        return this;
    }

    /**
     * Default true. Set it false before setShowBottom(true) has any effect.
     */
    public TipDialogUtils setShowChoiceBtn(boolean showChoiceBtn) {
        this.showChoiceBtn = showChoiceBtn;
        return this;
    }

    /**
     * Only looked at when showChoiceBtn is false.
     */
    public TipDialogUtils setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Pass a drawable resource id despite the name; 0 leaves the default.
     */
    public TipDialogUtils setLeftBkColor(int drawableId) {
        this.leftBk = drawableId;
        return this;
    }

    public TipDialogUtils setRightBkColor(int drawableId) {
        this.rightBk = drawableId;
        return this;
    }

    /**
     * Takes a colour value, not a resource id; it is applied to the left choice button only.
     */
    public TipDialogUtils setLeftTextColor(int color) {
        this.leftTextColor = color;
        return this;
    }

    public TipDialogUtils setRightTextColor(int color) {
        this.rightTextColor = color;
        return this;
    }

    public TipDialogUtils setBottomTextColor(int color) {
        this.bottomTextColor = color;
        return this;
    }

    /**
     * Replaces the default dismiss on both choice buttons.
     */
    public TipDialogUtils setTipDialogListen(tipDialogListen listen) {
        this.tipDialogListen = listen;
        return this;
    }

    /**
     * Replaces the default dismiss on the bottom button.
     */
    public TipDialogUtils setBottomListen(bottomCheckListen listen) {
        this.bottomListen = listen;
        return this;
    }

    /**
     * @param mustAnswer true: back and a touch outside do not close the dialog, only its
     *                   buttons do
     */
    public void show(boolean mustAnswer) {
        // The converter below fills the tip_dialog_layout_new views from this object's fields; the
        // dialog it receives is the one its buttons act on.
        BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.tip_dialog_layout_new)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        TextView tvContest = (TextView) holder.getView(R.id.tvContest);
                        TextView btnLeft = (TextView) holder.getView(R.id.btnLeft);
                        TextView btnRight = (TextView) holder.getView(R.id.btnRight);
                        tvTitle.setText(title);
                        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                        tvContest.setText(contest);
                        // Order decides the mode: two buttons, else one bottom button, else none.
                        if (showChoiceBtn) {
                            bindChoiceButtons(dialog, btnLeft, btnRight);
                        } else if (showBottom) {
                            // The one bottom button takes the right button's place.
                            btnLeft.setVisibility(View.GONE);
                            btnRight.setVisibility(View.VISIBLE);
                            btnRight.setText(bottomtest);
                            if (bottomTextColor != null) {
                                btnRight.setTextColor(bottomTextColor);
                            }
                            // The bottom button calls bottomListen if one is set, otherwise it
                            // closes the dialog.
                            btnRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (bottomListen != null) {
                                        bottomListen.bottomListen(dialog);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            // Neither mode chosen: both buttons hidden, leaving title and text
                            // only.
                            btnLeft.setVisibility(View.GONE);
                            btnRight.setVisibility(View.GONE);
                        }
                    }
                })
                .setWidth(2)
                .setShowBottom(false)
                .show(fragmentManager);
        // Both flags are set on the dialog that show() returned; mustAnswer true turns off closing
        // by touching outside and by back.
        dialog.setOutCancel(!mustAnswer);
        dialog.setCancelable(!mustAnswer);
    }

    /**
     * Sets up both buttons with their texts and with any background or text colour that was set.
     */
    private void bindChoiceButtons(final BaseNiceDialog dialog, TextView btnLeft, TextView btnRight) {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setText(leftContest);
        btnRight.setText(rightContest);
        // Only overridden when set, so the layout's own look stays by default.
        if (leftBk != 0) {
            btnLeft.setBackgroundResource(leftBk);
        }
        if (rightBk != 0) {
            btnRight.setBackgroundResource(rightBk);
        }
        if (leftTextColor != null) {
            btnLeft.setTextColor(leftTextColor);
        }
        if (rightTextColor != null) {
            btnRight.setTextColor(rightTextColor);
        }
        // With a tipDialogListen the tap is handed on and the dialog stays open until the handler
        // dismisses it.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipDialogListen != null) {
                    tipDialogListen.btnLeft(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipDialogListen != null) {
                    tipDialogListen.btnRight(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
