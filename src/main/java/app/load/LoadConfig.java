package app.load;

/**
 * Options of one image load.
 */
public class LoadConfig {
}
