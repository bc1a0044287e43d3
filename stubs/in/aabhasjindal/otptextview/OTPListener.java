/*
 * Stand-in for the OTP view library's listener (in.aabhasjindal.otptextview.OTPListener; the
 * library is not served). The app passes an empty anonymous listener, so both
 * callbacks have empty defaults.
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** The user typed or deleted a digit. */
    default void onInteractionListener() {
    }

    /** All digits are entered. */
    default void onOTPComplete(String otp) {
    }
}
