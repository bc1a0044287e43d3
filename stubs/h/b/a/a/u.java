/* Stand-in for Google Play Billing's per-SKU query item (minified h.b.a.a.u). */
package h.b.a.a;

public class u {
    public final String a;

    public u(String sku) {
        a = sku;
    }
}
