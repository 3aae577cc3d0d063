// Stand-in for Volley's NetworkResponse under a shortened name: a is the HTTP status code, b the body's bytes.
package x2;

public class k_2 {

    public final int a;
    public final byte[] b;

    public k_2(int a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
