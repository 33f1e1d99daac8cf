// What the databinding compiler would generate: the project's layouts declare no instance
// @BindingAdapter, so the generated component interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
