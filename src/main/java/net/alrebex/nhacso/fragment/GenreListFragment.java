package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.os.Handler;

public class GenreListFragment extends ClassifyListFragment {

    public static GenreListFragment newInstance() {
        return new GenreListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        expandableList.setOnGroupClickListener(new GenreGroupClickListener(this));
        new Handler().postDelayed(new ShowDialogRunnable(this), 500);
    }
}
