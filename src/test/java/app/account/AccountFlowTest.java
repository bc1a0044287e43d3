package app.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.verify.ActivationErrorListener;
import app.auth.verify.ActivationRequest;
import app.auth.verify.ActivationResponseListener;
import app.auth.verify.SessionStore;
import app.vpn.ui.MainActivity;
import flynal.vpn.fast.secure.connection.R;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ConfigServer;
import server.LocalServer;

/**
 * Activities run under Robolectric on the JVM. Account requests go to a local server that this
 * class starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    /**
     * Shared by every test. Each test uses its own address from newEmail so that users do not
     * collide.
     */
    static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, not once per test.
        server = LocalServer.start();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent started(Activity a, Class<?> expected) {
        // A one-element array, so the lambda can hand back the intent it saw.
        Intent[] next = new Intent[1];
        // Waits, because the start of the next activity may only follow a server reply.
        LocalServer.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * count is the number of toasts already shown. This waits for a later one, so toastAfter(0)
     * returns the first toast.
     */
    static String toastAfter(int count) {
        LocalServer.waitFor(() -> ShadowToast.shownToastCount() > count);
        return ShadowToast.getTextOfLatestToast();
    }

    static String newEmail() {
        // nanoTime makes each address unique across tests that share the server.
        return "u" + System.nanoTime() + "@mail.example";
    }

    static void enterOtp(OtpVerifyActivity otp, String code) {
        ((EditText) ((ViewGroup) otp.findViewById(R.id.otp_view)).getChildAt(0)).setText(code);
        click(otp, R.id.verifyButton);
    }

    static LoginActivity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.lemail, email);
        type(login, R.id.lpassword, password);
        click(login, R.id.lloginbtn);
        return login;
    }

    static void addUser(String email, String password) {
        ConfigServer.User user = new ConfigServer.User();
        user.name = "Bea";
        user.email = email;
        user.password = password;
        user.level = "0";
        user.code = "1234";
        // Stored as already verified with level "0", so logging in needs no OTP step.
        user.verified = true;
        server.users.put(email, user);
    }

    static SharedPreferences session() {
        // Reads the same preferences file the app keeps its session in. Mode 0 is private.
        return RuntimeEnvironment.getApplication().getSharedPreferences("usersLoginSession", 0);
    }

    @Test
    public void signUpSendsMailThenOtpVerifiesAndOpensMain() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.lsignupbtn);
        // Opens signup with the very intent the login screen started, so its extras carry over.
        SignupActivity signup = open(SignupActivity.class, started(login, SignupActivity.class));
        String email = newEmail();
        type(signup, R.id.sname, "Ann");
        type(signup, R.id.semail, email);
        type(signup, R.id.spassword, "pw1");
        click(signup, R.id.sregisterbtn);
        OtpVerifyActivity otp = open(OtpVerifyActivity.class, started(signup, OtpVerifyActivity.class));
        // The password must not be stored in the session, even halfway through signup.
        assertFalse(session().contains("Password"));
        String mailed = server.users.get(email).lastMail;

        // Chooses a code that is surely different from the mailed one.
        enterOtp(otp, "0000".equals(mailed) ? "1111" : "0000");
        // The expected text ends with a space, as the app shows it.
        assertEquals("OTP is incorrect ", ShadowToast.getTextOfLatestToast());
        enterOtp(otp, mailed);
        started(otp, MainActivity.class);
        assertEquals("Successfully Verified", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.get(email).verified);
    }

    @Test
    public void logInFailsWithWrongPasswordAndOpensMainWithRightOne() {
        String email = newEmail();
        addUser(email, "right");
        LoginActivity wrong = logIn(email, "wrong");
        assertEquals("Something going wrong, please try again", toastAfter(0));
        // A failed login must not start any activity.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = logIn(email, "right");
        started(right, MainActivity.class);
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
        // The user name is stored under the key "Brandt".
        assertEquals("Bea", session().getString("Brandt", null));
        assertFalse(session().contains("Password"));
        // With a saved session, a fresh login screen forwards straight to the main screen.
        started(open(LoginActivity.class, null), MainActivity.class);
    }

    @Test
    public void signUpAnswersOtherThanCodeOrSuccessFreeTheScreen() {
        SignupActivity signup = open(SignupActivity.class, null);
        signup.email = newEmail();
        signup.progressDialog.show();
        // Puts the screen into its while-requesting state: dialog shown and window untouchable.
        signup.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A reply that is neither the code nor success must hide the dialog and make the window
        // touchable again.
        new RegisterResponseListener(new RegisterClickListener(signup, new SessionStore(signup))).onResponse("Service Unavailable");
        assertFalse(signup.progressDialog.isShowing());
        assertEquals(0, signup.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        signup.progressDialog.show();
        // A real activation request: whatever it ends in, the screen must show the generic toast
        // and drop the dialog.
        Volley.newRequestQueue(signup).add(new ActivationRequest(signup, Request.Method.POST, signup.sendEmailUrl,
                new ActivationResponseListener(signup), new ActivationErrorListener(signup), "0"));
        assertEquals("Something going wrong", toastAfter(0));
        assertFalse(signup.progressDialog.isShowing());
    }

    @Test
    public void skipOpensMainAndNextLaunchGoesStraightThere() {
        SignupActivity signup = open(SignupActivity.class, null);
        click(signup, R.id.skip_signup);
        started(signup, MainActivity.class);
        LoginActivity launch = open(LoginActivity.class, null);
        started(launch, MainActivity.class);
        // The login screen finishes after forwarding, so Back does not return to it.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void resetPasswordByMailedCodeThenLogInWithNewOne() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.lforgotbtn);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(login, ForgotPasswordActivity.class));
        type(forgot, R.id.resetemail, newEmail());
        click(forgot, R.id.resetpasswordbtn);
        assertEquals("Email not found", toastAfter(0));
        // An unknown address gets both a toast and a field error.
        assertEquals("Email not found", ((EditText) forgot.findViewById(R.id.resetemail)).getError().toString());

        String email = newEmail();
        addUser(email, "old");
        type(forgot, R.id.resetemail, email);
        click(forgot, R.id.resetpasswordbtn);
        Intent otpIntent = started(forgot, OtpVerifyActivity.class);
        OtpVerifyActivity otp = open(OtpVerifyActivity.class, otpIntent);
        enterOtp(otp, server.users.get(email).lastMail);
        assertTrue(otp.isFinishing());
        // Robolectric does not deliver activity results on its own, so the OTP screen's result is
        // handed back by hand.
        shadowOf(forgot).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        // The password form appears only after an OK result from the OTP screen.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.SecondUI).getVisibility());

        type(forgot, R.id.r_update_password, "new1");
        type(forgot, R.id.r_update_c_password, "new2");
        click(forgot, R.id.rUpdatebtn);
        // A confirmation that does not match blocks the update.
        assertEquals("Password does not match", ((EditText) forgot.findViewById(R.id.r_update_c_password)).getError().toString());
        type(forgot, R.id.r_update_c_password, "new1");
        click(forgot, R.id.rUpdatebtn);
        started(forgot, LoginActivity.class);
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());

        started(logIn(email, "new1"), MainActivity.class);
    }

    @Test
    public void profileShowsSessionAndStoresBirthDateAndGender() {
        String email = newEmail();
        // Writes a session directly, with no server call. Level "0" is what the premium banner
        // check below relies on.
        new SessionStore(RuntimeEnvironment.getApplication()).saveSession(email, "Cy", "0", "pw", "1234");
        ProfileActivity profile = open(ProfileActivity.class, null);
        assertEquals("Cy", ((TextView) profile.findViewById(R.id.header_name)).getText().toString());
        assertEquals(email, ((TextView) profile.findViewById(R.id.header_email)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.premium_banner).getVisibility());
        assertNull(shadowOf(profile).getNextStartedActivity());
        click(profile, R.id.premium_banner);
        started(profile, app.vpn.ui.SubscriptionActivity.class);

        click(profile, R.id.ed_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: 4 is May, so the field shows day/month/year
        // "7/5/1990".
        picker.updateDate(1990, 4, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work from the button click before the field and the session are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("7/5/1990", ((TextView) profile.findViewById(R.id.ed_dob)).getText().toString());
        assertEquals("7/5/1990", session().getString("dateofbirth", null));
        click(profile, R.id.male_radio_btn);
        // The gender is stored under the key "true".
        assertTrue(session().getBoolean("true", false));
    }

    @Test
    public void logOutClearsSessionAndReturnsToLogIn() {
        new SessionStore(RuntimeEnvironment.getApplication()).saveSession(newEmail(), "Di", "0", "pw", "1234");
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(profile, R.id.logoutBtn);
        shadowOf(getMainLooper()).idle();
        // Logging out must remove the IsLoggedIn key.
        assertFalse(session().contains("IsLoggedIn"));
        started(profile, LoginActivity.class);
    }

    @Test
    public void profileWhileLoggedOutHandsOverToLogIn() {
        ProfileActivity profile = open(ProfileActivity.class, null);
        started(profile, LoginActivity.class);
        // Without a session the profile screen forwards to login and finishes.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void helpMailButtonWritesToSupport() {
        ComponentName mailApp = new ComponentName("mail.example", "mail.example.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        // Registers a mail app for SENDTO with the mailto scheme, so the help intent has a
        // handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        HelpActivity help = open(HelpActivity.class, null);
        click(help, R.id.faq);
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@vendor.example", mail.getDataString());
    }

    @Test
    public void fieldChecksStopEmptyAndBadInput() {
        SignupActivity signup = open(SignupActivity.class, null);
        // An empty form must fail the name check first.
        click(signup, R.id.sregisterbtn);
        assertEquals("Please write the name", ((EditText) signup.findViewById(R.id.sname)).getError().toString());
        // Gmail with a capital G is refused as an invalid address.
        LoginActivity login = logIn("x@Gmail.com", "pw");
        assertEquals("Invalid Email Address", ((EditText) login.findViewById(R.id.lemail)).getError().toString());
        assertNull(server.users.get("x@Gmail.com"));
    }
}
