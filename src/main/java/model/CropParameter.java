package model;

/**
 * A crop overlay's parameters as a value (CropControllerView.getCurrentParameter); the overlay
 * reports none, its crop living in its CropParams.
 */
public final class CropParameter {
}
