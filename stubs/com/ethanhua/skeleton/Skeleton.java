// Stand-in for Skeleton (com.ethanhua.skeleton.Skeleton): entry point; bind(recyclerView) starts a builder for
// placeholder rows shown in the RecyclerView while its real adapter has no data yet.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
