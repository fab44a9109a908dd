package repository;

/**
 * A repository that a RepositoryProvider hands to its callers.
 */
public interface Repository {
}
