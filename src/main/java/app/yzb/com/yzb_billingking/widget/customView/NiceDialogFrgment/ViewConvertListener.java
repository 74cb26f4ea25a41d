package app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment;

/**
 * Receives the dialog's views once its layout is inflated, to fill them and set their listeners.
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
