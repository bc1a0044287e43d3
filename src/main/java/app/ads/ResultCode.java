package app.ads;

/**
 * The code a screen is opened with. requestCode is the request code the screen is started for;
 * MainActivity.onActivityResult handles 102..105 (CODE_6..CODE_9) when a scan screen returns.
 */
public enum ResultCode {
    /**
     * Request codes run 100..110 in declaration order. Each is distinct, so onActivityResult can
     * tell the screens apart.
     */
    NONE(100), CODE_5(101), CODE_6(102), CODE_7(103), CODE_8(104), CODE_9(105), CODE_10(106),
    CLEAN(107), BOOST(108), COOL(109), BATTERY(110);

    public final int requestCode;

    ResultCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
