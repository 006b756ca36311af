package ads;

/**
 * The type of AdsHelper.Companion as the album child screen names it (AdsHelperCompanion
 * implements it).
 */
public interface AdsCompanion {
}
