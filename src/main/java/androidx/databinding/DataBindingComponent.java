package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate. Every binding
 * adapter the bindings call is static, so it has no getters.
 */
public interface DataBindingComponent {
}
