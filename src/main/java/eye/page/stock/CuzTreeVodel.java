/*
 * Builds the "Custom Variables" tree: one VarNode per variable map, made from its name and
 * description strings, under a root whose text speaks of having none yet.
 */
package eye.page.stock;

import eye.vodel.common.screen.controltree.ControlNode;

import java.util.List;
import java.util.Map;

/**
 * The user's custom variables, each a name and a description.
 */
public class CuzTreeVodel extends ToolTreeVodel {
	public CuzTreeVodel(List<Map<String, Object>> variables) {
		super("Custom Variables", new ControlNode("Custom Variables",
				"You have no custom variables yet. Variables you define show here."));
		// List order is kept; an empty list leaves the root without children.
		for (Map<String, Object> v : variables) {
			root.add(new VarNode((String) v.get("name"), (String) v.get("description")));
		}
	}
}
