// Stand-in for android.support.v7.app.AppCompatActivity, which no registry reached here serves:
// a plain FragmentActivity, so that getSupportFragmentManager() works.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No AppCompat theme check, unlike the real class.
 */
public class AppCompatActivity extends FragmentActivity {
}
