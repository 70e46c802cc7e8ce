// Stand-in for the MRAID SDK's view listener (obfuscated names): a = loaded, b = expanded, c = closed.
package org.nexage.sourcekit.mraid;

public interface ab {
	void a(MRAIDView view);

	void b(MRAIDView view);

	void c(MRAIDView view);
}
