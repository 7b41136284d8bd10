/*
 * Empty Fragment subclass that these screens' fragments share as their base.
 */
package app.wallpaper.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
