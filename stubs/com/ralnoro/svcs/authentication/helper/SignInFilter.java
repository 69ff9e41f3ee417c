// Stand-in for the maker's platform (sign-in): takes the user of a request from its HTTP Basic header, with no password check.
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.svcs.authorization.client.Authority;
import com.ralnoro.svcs.authorization.client.AuthorityAssignmentService;
import com.ralnoro.svcs.authorization.client.AuthorizationPrincipal;
import com.ralnoro.svcs.authorization.client.Privilege;
import com.ralnoro.svcs.authorization.client.Role;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Puts the authenticated user of each request with a Basic header into Spring's SecurityContextHolder,
 * granted the names of the roles assigned to them and of those roles' privileges.
 */
public class SignInFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String header = request.getHeader("Authorization");
        try {
            if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
                String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                String user = credentials.split(":", 2)[0];
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(user, null, authorities(request, user)));
            }
            chain.doFilter(request, response);
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    /** The names of the user's roles and of their privileges, from the authorization stand-ins of the program. */
    private static Set<GrantedAuthority> authorities(HttpServletRequest request, String user) {
        Set<GrantedAuthority> granted = new LinkedHashSet<GrantedAuthority>();
        WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(request.getServletContext());
        AuthorityAssignmentService assignments = context.getBean(AuthorityAssignmentService.class);
        for (Authority authority : assignments.getAuthoritiesForPrincipal(new AuthorizationPrincipal(user))) {
            granted.add(new SimpleGrantedAuthority(authority.getAuthority()));
            if (authority instanceof Role) {
                for (Privilege privilege : ((Role) authority).getPrivileges()) {
                    granted.add(new SimpleGrantedAuthority(privilege.getAuthority()));
                }
            }
        }
        return granted;
    }
}
