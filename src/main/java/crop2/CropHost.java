package crop2;

/**
 * The editor activity as the crop and draw panels check for it before they attach.
 */
public interface CropHost {
}
