// Stand-in for the androidx.databinding runtime (not served): what this app's bindings use.
package androidx.databinding;

/** The component handed to bindings; this app's bindings take none. */
public interface DataBindingComponent {
}
