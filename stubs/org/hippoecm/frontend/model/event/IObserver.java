/* Stand-in for the host CMS's frontend API: marks a plugin that observes the repository. */
package org.hippoecm.frontend.model.event;

public interface IObserver {
}
