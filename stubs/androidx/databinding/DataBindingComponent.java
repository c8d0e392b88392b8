// Stands in for androidx.databinding.DataBindingComponent, the interface that the Data Binding compiler
// generates for each app (one getter per instance binding adapter; this app's bindings use static adapters only).
package androidx.databinding;

public interface DataBindingComponent {
}
