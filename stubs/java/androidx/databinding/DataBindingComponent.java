// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by the registry).
// The generated interface lists the binding-adapter holders of a build; this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
