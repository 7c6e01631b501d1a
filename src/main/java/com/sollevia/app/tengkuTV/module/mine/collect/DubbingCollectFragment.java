package com.sollevia.app.tengkuTV.module.mine.collect;

/**
 * A collections page (CollectFragment, whose recyclerview and swip views it binds) under the name
 * that its checked-in DubbingCollectFragment_ViewBinding uses.
 */
public class DubbingCollectFragment extends CollectFragment {
}
