/*
 * Holds the cover, title, category, duration and like views that RelatedVideoAdapter looks up once
 * per inflated row and then reuses.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RelatedVideoHolder {
    final RelatedVideoAdapter adapter;
    ImageView cover;
    TextView title;
    TextView category;
    TextView duration;
    TextView likeCount;


    RelatedVideoHolder(RelatedVideoAdapter adapter) {this.adapter = adapter;}
}
