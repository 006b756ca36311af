/*
 * Hands a captured list of saved items to scanPublicImages on the repository's fullSyncer, passing
 * rd.k_2.r as the first argument. a copies the job, with the same repository and list, onto a new
 * continuation. f builds that copy, runs its body i at once, and returns the same value that i
 * returns.
 */
package app.media.geo;

import java.util.List;

public final class SaveItemsJob extends vd.f_2 implements zd.p_2 {
    public final MediaRepository $repository;
    public final List $savedItems;

    public SaveItemsJob(MediaRepository mediaRepository, List list, td.d_2 continuation) {
        super(continuation);
        this.$repository = mediaRepository;
        this.$savedItems = list;
    }

    @Override
    public final td.d_2 a(Object value, td.d_2 continuation) {
        return new SaveItemsJob(this.$repository, this.$savedItems, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        SaveItemsJob saveItemsJob = (SaveItemsJob) a((je.v_2) scope, (td.d_2) continuation);
        qd.i_2 unit = qd.i_2.a;
        saveItemsJob.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        jc.a_2.C(result);
        this.$repository.fullSyncer.scanPublicImages(rd.k_2.r, this.$savedItems);
        return qd.i_2.a;
    }
}
