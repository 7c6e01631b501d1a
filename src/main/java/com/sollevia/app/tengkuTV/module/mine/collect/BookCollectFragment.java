package com.sollevia.app.tengkuTV.module.mine.collect;

/**
 * A collections page (CollectFragment, whose recyclerview and swip views it binds) under the name
 * that its checked-in BookCollectFragment_ViewBinding uses.
 */
public class BookCollectFragment extends CollectFragment {
}
