// Stand-in for the support library's activity base class (ActionBarActivity), which is not in this
// project: a plain Activity that adds nothing.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
