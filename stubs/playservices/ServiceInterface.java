package playservices;

/** Stand-in for Play services' client interface (as the app's build names it); no members are called. */
public interface ServiceInterface {
}
