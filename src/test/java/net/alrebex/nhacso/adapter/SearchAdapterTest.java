/*
 * Checks search suggestions. Typing into the search dialog lists matches with their kind, and a
 * playlist row shows its creator in the artist field. For "taylor", five rows come back in the
 * order songs, album, video, artist, and clicking the album row opens AlbumDetailFragment. Results
 * come from the server, so each count is awaited.
 */
package net.alrebex.nhacso.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;

import org.junit.Test;

public class SearchAdapterTest extends StandInTest {

  @Test
  public void typingAKeywordListsTheMatchingItemsWithTheirSingersOrCreatorAndAnAlbumOpensItsDetail() {
    MainActivity main = startApp();
    shadowOf(main).clickMenuItem(R.id.action_search);
    EditText field = (EditText) MainActivity.searchDialog.findViewById(R.id.edt_tool_search);
    ListView list = (ListView) MainActivity.searchDialog.findViewById(R.id.list_search);
    field.setText("hits");
    // "hits" matches one playlist, and its creator is shown in the artist column.
    waitUntil(() -> list.getAdapter().getCount() == 1);
    assertEquals("Playlist", rowText(list, 0, R.id.tvall_kind));
    assertEquals("Nguyễn Văn An", rowText(list, 0, R.id.tvall_Artist));

    field.setText("taylor");
    waitUntil(() -> list.getAdapter().getCount() == 5);
    List<String> rows = new ArrayList<>();
    View albumRow = null;
    // Builds a "name/kind" string for each row and keeps the album row to click afterwards.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      String kind = ((TextView) row.findViewById(R.id.tvall_kind)).getText().toString();
      rows.add(((TextView) row.findViewById(R.id.tvall_Name)).getText() + "/" + kind);
      if (kind.equals("Album")) {
        albumRow = row;
      }
    }
    assertEquals("[Blank Space/Song, Shake It Off/Song, 1989/Album, Blank Space (MV)/Video, Taylor Swift/Artist]", rows.toString());
    albumRow.performClick();
    assertTrue(shownFragment(main) instanceof AlbumDetailFragment);
  }
}
