// Compile-time stand-in for the support library's Fragment (com.android.support, not on Maven
// Central), which ARouter's annotation processor (arouter-compiler 1.5.2) looks up by name when it
// writes the field injectors of @Autowired pages. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
