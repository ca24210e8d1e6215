/*
 * Stand-in for androidx.databinding (the data binding runtime, which no registry here serves):
 * the component type that binding classes pass around. No binding adapters are generated here.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
