// Stand-in for the Unity player's activity: the engine is not rebuilt, so this is a plain Activity
// that MainActivity can extend and run on.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's activity, this one creates no UnityPlayer view and forwards no lifecycle calls to
 * an engine.
 */
public class UnityPlayerActivity extends Activity {
}
