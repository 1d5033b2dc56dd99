/*
 * A title-less dialog that shows two lines of text, a cancel button and an exchange button. The
 * views are inflated and bound only by the KnowDialog(Context) constructor, so the setters need
 * instances built that way. noExchange and canExchange switch the exchange button between a
 * disabled and an enabled look. A click on either button dismisses the dialog and may call one of
 * the two registered listeners.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class KnowDialog extends Dialog {


    /**
     * Called when the exchange button is clicked, before the dialog is dismissed.
     */
    public interface ExchageTomatoListener {
        void onExchage();
    }

    /**
     * Called after dismissal, and only when the cancel button's text matches one exact literal.
     */
    public interface RuleListener {
        void onRule();
    }


    protected KnowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    protected KnowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Context mContext;

    public KnowDialog(Context context) {
        super(context);
        // Kept so that noExchange and canExchange can load drawables.
        this.mContext = context;
        initView();
    }

    @Bind(R.id.id_cancle)
    TextView cancleTextView;
    @Bind(R.id.id_exchange)
    TextView exchangeTextView;
    @Bind(R.id.id_need_tomato_size)
    TextView needTextView;
    @Bind(R.id.id_overplus)
    TextView overplusTextView;

    private void initView() {
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_know);
        // Binding has to follow setContentView, because the ids exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        // An empty BitmapDrawable draws nothing, so the default dialog window background is
        // replaced.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public void setFirstText(String firstText) {
        needTextView.setText(firstText);
    }

    public void setNextText(String nextText) {
        overplusTextView.setText(nextText);
    }

    public void setCancleText(String cancleText) {
        cancleTextView.setText(cancleText);
    }

    /**
     * With the view disabled, clicks no longer reach x_exchange.
     */
    public void noExchange() {
        exchangeTextView.setText(R.string.no_exchange);
        exchangeTextView.setEnabled(false);
        exchangeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_reset_sure));
    }

    public void canExchange(){
        exchangeTextView.setText(R.string.exchange_tomato);
        exchangeTextView.setEnabled(true);
        exchangeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_button));
    }

    /**
     * Dismisses the dialog first. The rule listener is called only if the cancel text equals
     * "番茄获取规则" exactly, so setCancleText must pass that literal to enable this callback.
     */
    @OnClick(R.id.id_cancle)
    public void x_cancle(View v) {
        dismiss();
        if (cancleTextView.getText().toString().equals("番茄获取规则")) {
            if (ruleListener != null) {
                ruleListener.onRule();
            }
        }
    }

    /**
     * Calls the listener before dismissing. The dialog closes even when no listener is set.
     */
    @OnClick(R.id.id_exchange)
    public void x_exchange(View v) {
        if (exchangeListener != null) {
            exchangeListener.onExchage();
        }
        dismiss();
    }

    private ExchageTomatoListener exchangeListener;

    public void setExchangeListener(ExchageTomatoListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    private RuleListener ruleListener;

    public void setRuleListener(RuleListener ruleListener) {
        this.ruleListener = ruleListener;
    }
}
