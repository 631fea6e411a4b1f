/*
 * Plain holder of a title, icon and Intent, with public mutable fields.
 */
package net.alrebex.nhacso.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class NavItem {
    public CharSequence title;
    public Drawable icon;
    public Intent intent;
}
