// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A mark drawn under the selected tab; the app's adapter gives none. */
public interface IPagerIndicator {
}
