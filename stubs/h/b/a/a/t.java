/* Stand-in for Google Play Billing's internal BillingResult constants (minified h.b.a.a.t). */
package h.b.a.a;

public class t {
    public static final f_2 a = new f_2(-3); // SERVICE_TIMEOUT
    public static final f_2 b = new f_2(3);  // BILLING_UNAVAILABLE
    public static final f_2 c = new f_2(5);  // DEVELOPER_ERROR: client is connecting
    public static final f_2 e = new f_2(5);  // DEVELOPER_ERROR: empty SKU type
    public static final f_2 g = new f_2(6);  // ERROR (internal)
    public static final f_2 h = new f_2(0);  // OK
    public static final f_2 i = new f_2(-1); // SERVICE_DISCONNECTED
}
