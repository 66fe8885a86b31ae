// Small working replacement for the androidx data binding runtime's DataBindingComponent: the
// component handed through the binding calls (no adapter instances are needed here).
package androidx.databinding;

public interface DataBindingComponent {
}
