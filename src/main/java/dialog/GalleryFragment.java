package dialog;

/** The update prompt dialog of the promotion library; its button is wired with PromotionClickListener mode 1. */
public class GalleryFragment extends BaseDialog {
}
