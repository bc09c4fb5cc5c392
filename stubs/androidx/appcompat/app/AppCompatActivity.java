// Stand-in for AndroidX AppCompat, which no reachable registry serves: the activity calls only
// what android.app.Activity has.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
