/*
 * Gives access to a DepartmentRepository through getSource, with no other members.
 */
package queue;

import repository.DepartmentRepository;

public interface Provider<T> {
    DepartmentRepository getSource();
}
