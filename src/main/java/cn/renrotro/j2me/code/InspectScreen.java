/*
 * On start, opens the inspector under the key keyFor builds from "INSPECT" and shows it if
 * enabled; releaseInspector returns it under the same key.
 */
package cn.renrotro.j2me.code;

public abstract class InspectScreen extends AppScreen {
  private Inspector inspector = null;

  protected void onStart() {
    super.onStart();
    inspector = Inspector.open(keyFor("INSPECT"), context);
    if (inspector.isEnabled()) showInspector();
  }

  /** 释放Inspector的引用 */
  protected final void releaseInspector() {
    InspectorRegistry.get(keyFor("INSPECT")).release(inspector);
  }
}
