// Stand-in for the support library's Fragment, which this AndroidX app does not use: ARouter's
// annotation processor (arouter-compiler 1.5.2, AutowiredProcessor) looks the type up by this name
// when it writes the @Autowired injectors, and fails when it is absent. Nothing else refers to it.
package android.support.v4.app;

public class Fragment {
}
