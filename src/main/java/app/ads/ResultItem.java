package app.ads;

/**
 * One row of the result list: type 1 is a header, 2 the native ad slot, 3 an action row.
 */
public class ResultItem {
    /**
     * Callers pass 0 for unused resource ids and null for no button text.
     */
    public int type;
    public int titleRes;
    public int descRes;
    public int iconRes;
    public CharSequence buttonText;

    public ResultItem(int type, int titleRes, int descRes, int iconRes, CharSequence buttonText) {
        this.type = type;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.iconRes = iconRes;
        this.buttonText = buttonText;
    }
}
