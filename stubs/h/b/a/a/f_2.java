/* Stand-in for Google Play Billing's BillingResult (minified h.b.a.a.f); a is the response code, 0 = OK. */
package h.b.a.a;

public class f_2 {
    public final int a;

    public f_2(int responseCode) {
        a = responseCode;
    }
}
